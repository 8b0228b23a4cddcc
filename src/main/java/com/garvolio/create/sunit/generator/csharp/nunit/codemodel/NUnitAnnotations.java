/*
 * Recognizes NUnit attributes on model elements. Each predicate asks the element for an annotation
 * whose type name equals one of the shared constants, and returns whether one was found.
 * NUnitClass attaches annotations under these same constants, so the elements it builds pass these
 * checks.
 */
package com.garvolio.create.sunit.generator.csharp.nunit.codemodel;

import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Operation;

public class NUnitAnnotations {
	public static String NUNIT_TEST_FIXTURE = "TestFixture";

	public static String NUNIT_TEST = "Test";

	/**
	 * The lookup key is the whole text, including the parenthesized empty argument, so only an
	 * annotation created under exactly this name matches.
	 */
	public static String NUNIT_IGNORE = "Ignore(\"\")";

	public static String NUNIT_SETUP = "SetUp";

	public static String NUNIT_TEAR_DOWN = "TearDown";

	public boolean isTestFixture(ComplexType it) {
		Annotation _annotationOfType = it.getAnnotationOfType(NUNIT_TEST_FIXTURE);
		return _annotationOfType != null;
	}

	public boolean isNUnitTest(Operation it) {
		Annotation _annotationOfType = it.getAnnotationOfType(NUNIT_TEST);
		return _annotationOfType != null;
	}

	public boolean isSetUp(Operation it) {
		Annotation _annotationOfType = it.getAnnotationOfType(NUNIT_SETUP);
		return _annotationOfType != null;
	}

	public boolean isNunitIgnore(Operation it) {
		Annotation _annotationOfType = it.getAnnotationOfType(NUNIT_IGNORE);
		return _annotationOfType != null;
	}

	public boolean isTearDown(Operation it) {
		Annotation _annotationOfType = it.getAnnotationOfType(NUNIT_TEAR_DOWN);
		return _annotationOfType != null;
	}
}

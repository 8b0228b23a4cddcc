/*
 * Holds the annotation names that mark SUnit packages, test classes, test operations and ignored
 * tests, and tells whether a model element carries one of them. Each check is true exactly when
 * getAnnotationOfType returns a non-null annotation for that name; the annotation's contents are
 * not looked at. SUnitBuilder attaches annotations under these same names.
 */
package com.garvolio.create.sunit;

import com.syvilia.base.types.AnnotatableElement;
import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Operation;

public class SUnitAnnotations {

	public static String SUNIT_ANNOTATION = "__sunit__";

	public static String TEST_CLASS_ANNOTATION = "TestClass";

	public static String TEST_ANNOTATION = "Test";

	public static String IGNORE_ANNOTATION = "Ignore";

	public boolean isTestClass(ComplexType it) {
		Annotation annotation = it.getAnnotationOfType(TEST_CLASS_ANNOTATION);
		return annotation != null;
	}

	public boolean isSUnitTest(Operation it) {
		Annotation annotation = it.getAnnotationOfType(TEST_ANNOTATION);
		return annotation != null;
	}

	public boolean isIgnoredTest(Operation it) {
		Annotation annotation = it.getAnnotationOfType(IGNORE_ANNOTATION);
		return annotation != null;
	}

	/**
	 * Accepts any AnnotatableElement, so it can be asked of packages as well as other element
	 * kinds.
	 */
	public boolean isSUnit(AnnotatableElement it) {
		Annotation annotation = it.getAnnotationOfType(SUNIT_ANNOTATION);
		return annotation != null;
	}

}

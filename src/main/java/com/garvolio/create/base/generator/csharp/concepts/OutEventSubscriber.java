package com.garvolio.create.base.generator.csharp.concepts;

/**
 * The subscriber of a statemachine's out events.
 */
public class OutEventSubscriber {
}

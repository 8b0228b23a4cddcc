package com.garvolio.create.base.generator.core.artifacts;

/**
 * An artifact that supplies the text of its file.
 */
public interface IContent {
  String content();
}

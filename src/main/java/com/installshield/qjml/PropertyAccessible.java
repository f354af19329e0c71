package com.installshield.qjml;

/**
 * Marks a class whose state is held in bean properties (a getter and a setter
 * per property), so that it can be read and written as XML.
 */
public interface PropertyAccessible {
}

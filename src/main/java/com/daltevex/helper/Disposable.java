/*
 * A single-method contract; NakedDockable, for example, drops its component reference in dispose.
 */
package com.daltevex.helper;

/**
 * Something that holds resources or references to be released when it is no longer used.
 */
public interface Disposable {

    void dispose();
}

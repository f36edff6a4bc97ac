// Stand-in for the company logging framework: a named logger over slf4j.
package com.gloryfares.framework.core.log;

import org.slf4j.Logger;

public class CommonLogger {

    final Logger delegate;

    CommonLogger(Logger delegate) {
        this.delegate = delegate;
    }
}

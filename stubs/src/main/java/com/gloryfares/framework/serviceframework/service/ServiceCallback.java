// Stand-in for the company service framework: the check and the action of one service call.
package com.gloryfares.framework.serviceframework.service;

public interface ServiceCallback {

    CallbackResult executeCheck();

    CallbackResult executeAction();
}

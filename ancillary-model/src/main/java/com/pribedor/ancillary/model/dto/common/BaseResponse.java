/*
 * Holds only two status codes: 200 for success, 500 for failure.
 */
package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    public static final int SUCCEED = 200;

    public static final int FAILED = 500;
}

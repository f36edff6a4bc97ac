// Stand-in for the company framework's response of another service: code 0 is success.
package com.gloryfares.framework.core.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class ResponseData<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private T data;
}

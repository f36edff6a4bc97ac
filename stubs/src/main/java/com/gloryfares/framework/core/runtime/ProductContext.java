// Stand-in for the company framework: the per-call context. Its platform is never null.
package com.gloryfares.framework.core.runtime;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProductContext implements Serializable {
    private static final long serialVersionUID = 1L;

    private String traceId;
    private String requestId;
    private PlatformContext platformContext = new PlatformContext();
}

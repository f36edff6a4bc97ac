// Stand-in for the company framework: the platform a call comes from (channel id and brand).
package com.gloryfares.framework.core.runtime;

import java.io.Serializable;

import lombok.Data;

@Data
public class PlatformContext implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cid;
    private String brand;
}

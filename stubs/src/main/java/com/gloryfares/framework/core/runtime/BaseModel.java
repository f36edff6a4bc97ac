// Stand-in for the company framework's base of transfer objects.
package com.gloryfares.framework.core.runtime;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}

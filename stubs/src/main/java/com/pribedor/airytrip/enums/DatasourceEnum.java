// Stand-in for the shared airytrip library: where a baggage policy comes from.
package com.pribedor.airytrip.enums;

public enum DatasourceEnum {
    ARTIFICIAL
}

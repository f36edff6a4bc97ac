// Stand-in for the shared airytrip library: the kind of business order a voucher is tied to.
package com.pribedor.airytrip.enums;

public enum VoucherBizTypeEnum {
    AT
}

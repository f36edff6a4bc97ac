package com.pribedor.ancillary.model.enums;

/**
 * What a user did with an order: paid it, or only booked it.
 */
public enum UserActionTypeEnum {
    /** 已支付 */
    Paid,
    /** 已下单未支付 */
    Booked
}

/*
 * Adapts a reservation order and its contact to the AbstractBizOrder contract. Prices, currencies
 * and channel fields are read live from the general order, and email from the contact. Payment and
 * closed state come from a status resolved once, in the constructor, from the order's status code.
 */
package com.pribedor.ancillary.model.dto.voucher.discountBizOrder;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.pribedor.airytrip.enums.VoucherBizTypeEnum;
import com.pribedor.flight.reservation.model.enums.OrderStatusEnum;
import com.pribedor.flight.reservation.model.resp.GeneralOrder;
import com.pribedor.flight.reservation.model.resp.OrderContact;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class ATBizOrder extends AbstractBizOrder implements Serializable {
    private final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());
    private static final long serialVersionUID = 1L;
    /**
     * Expected shape of the order's createTime text: four-digit year, then two-digit month, day,
     * 24-hour hour, minute and second.
     */
    private static final DateTimeFormatter dateTimeFormat =  DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private GeneralOrder generalOrder;
    private OrderContact orderContact;
    private OrderStatusEnum status;

    public ATBizOrder(VoucherBizTypeEnum bizTypeEnum, String bizOrderNo, GeneralOrder generalOrder, OrderContact orderContact) {
        super(bizTypeEnum, bizOrderNo);
        this.generalOrder = generalOrder;
        this.orderContact = orderContact;
        // generalOrder must be non-null here. Later status changes on it are not seen, because the
        // status is fixed at construction.
        this.status = OrderStatusEnum.fromGeneralOrderCode(generalOrder.getOrderStatus());
    }
    @Override
    public BigDecimal getPaymentPrice() {
        return generalOrder.getPayPrice();
    }

    @Override
    public String getPaymentCurrency() {
        return generalOrder.getPayCurrency();
    }

    @Override
    public BigDecimal getOrderPrice() {
        return generalOrder.getOrderPrice();
    }

    @Override
    public String getOrderCurrency() {
        return generalOrder.getOrderCurrency();
    }

    @Override
    public String getCid() {
        return generalOrder.getCid();
    }

    @Override
    public String getBrand() {
        return generalOrder.getBrand();
    }

    @Override
    public String getMeta() {
        return generalOrder.getMeta();
    }

    @Override
    public String getMarket() {
        return generalOrder.getMarket();
    }

    @Override
    public String getEmail() {
        return orderContact.getEmail();
    }

    @Override
    public boolean isPaidDone() {
        // Codes 6 through 9 inclusive count as paid. For example, code 5 gives false and code 9
        // gives true.
        return this.status.getGeneralOrderCode() >= 6 && this.status.getGeneralOrderCode() <= 9;
    }

    @Override
    public boolean isClosed() {
        // Compares codes rather than enum identity, so any status sharing one of these three codes
        // also counts as closed.
        return this.status.getGeneralOrderCode() == OrderStatusEnum.CLOSED.getGeneralOrderCode() ||
            this.status.getGeneralOrderCode() == OrderStatusEnum.CLOSED_SUPPLIER.getGeneralOrderCode() ||
                this.status.getGeneralOrderCode() == OrderStatusEnum.CLOSED_PAX.getGeneralOrderCode();
    }

    @Override
    public LocalDateTime getCreateTime() {
        try {
            // Wrong format or null text is caught, logged and returns null, so callers must handle
            // a missing creation time.
            return LocalDateTime.parse(generalOrder.getCreateTime(), dateTimeFormat);
        } catch (Exception e) {
            LogUtil.error(e, logger, "ATBizOrder getCreateTime:{0}", e.getMessage());
            return null;
        }
    }
}

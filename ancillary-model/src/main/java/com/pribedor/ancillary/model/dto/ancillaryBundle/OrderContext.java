/*
 * Holds the state of one ancillary bundle order on top of the shared CoreContext: the request,
 * order number, currency, passengers, segments and the adult, child and infant counts. It is built
 * once with all of these, can reuse exchange rates from an earlier search, and collects the set of
 * child services that succeeded. buildChildTypeSaleInfo combines one child's prices with this
 * context's counts, segment total and currency into a ChildTypeSaleInfo.
 */
package com.pribedor.ancillary.model.dto.ancillaryBundle;

import com.gloryfares.framework.core.runtime.ProductContext;
import com.pribedor.airytrip.enums.ServiceBundleItemTypeEnum;
import com.pribedor.ancillary.model.dto.CoreContext;
import com.pribedor.ancillary.model.req.AncillaryBundleOrder;
import com.pribedor.flight.reservation.model.resp.OrderPassenger;
import com.pribedor.flight.reservation.model.resp.OrderSegment;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.infra.rate.CurrencyExchangeRate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

public class OrderContext extends CoreContext implements Serializable {
    private static final long serialVersionUID = 1L;

    //成功的子增值服务集合
    private transient Set<ServiceBundleItemTypeEnum> childSuccessSet;
    private AncillaryBundleOrder orderRequest;
    private String orderNo;
    private String currency;
    private List<OrderPassenger> passengers;
    private List<OrderSegment> segments;
    //成人人数
    private int adtNum;
    //儿童人数
    private int chdNum;
    //婴儿人数
    private int infNum;

    /**
     * searchExchangeMap 不为空时沿用其中的汇率作为Context的汇率缓存
     */
    public OrderContext(ExchangeRateClient exchangeRateClient, ConcurrentMap<String, CurrencyExchangeRate> searchExchangeMap,
                        ProductContext productContext, AncillaryBundleOrder orderRequest, String orderNo, String currency,
                        List<OrderPassenger> passengers, List<OrderSegment> segments, int adtNum, int chdNum, int infNum) {
        super(exchangeRateClient, productContext);
        // When a rate map from the search step is supplied, the parent's rate map is replaced by
        // it so the order uses the same rates; with null, the map stays as the parent constructor
        // left it.
        if (searchExchangeMap != null) {
            super.setCurrencyExchangeRateMap(searchExchangeMap);
        }
        this.orderRequest = orderRequest;
        this.orderNo = orderNo;
        this.currency = currency;
        this.passengers = passengers;
        this.segments = segments;
        this.adtNum = adtNum;
        this.chdNum = chdNum;
        this.infNum = infNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCurrency() {
        return currency;
    }

    public AncillaryBundleOrder getOrderRequest() {
        return orderRequest;
    }

    public List<OrderPassenger> getPassengers() {
        return passengers;
    }

    public List<OrderSegment> getSegments() {
        return segments;
    }

    /**
     * Delegates to the order request, so a context built with a null request throws
     * NullPointerException here.
     */
    public boolean isAfterSale(){
        return getOrderRequest().isAfterSale();
    }

    public Set<ServiceBundleItemTypeEnum> getChildSuccessSet() {
        return childSuccessSet;
    }

    /**
     * The success set is transient, so it is null until this is called and is lost again if the
     * context is serialized and read back.
     */
    public void setChildSuccessSet(Set<ServiceBundleItemTypeEnum> childSuccessSet) {
        this.childSuccessSet = childSuccessSet;
    }
    
    public int totalPersonNum(){
        return adtNum + chdNum + infNum;
    }

    public int getAdtNum() {
        return adtNum;
    }

    public int getChdNum() {
        return chdNum;
    }

    public int getInfNum() {
        return infNum;
    }
    
    /**
     * The sale price becomes the per-person sale price and the provider cost becomes the cost
     * price. The segment total is the size of the segments list, so a three-segment trip gives 3,
     * and a null list throws.
     */
    public ChildTypeSaleInfo buildChildTypeSaleInfo(ServiceBundleItemTypeEnum type, BigDecimal salesDiscountPrice,
                                                    BigDecimal providerCostPrice) {
        return new ChildTypeSaleInfo(type, salesDiscountPrice, providerCostPrice,
                getAdtNum(), getChdNum(), getInfNum(), getSegments().size(), getCurrency());
    }
}

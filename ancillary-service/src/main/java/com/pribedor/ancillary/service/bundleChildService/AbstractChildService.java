/*
 * Contract for each service bundle item. getType names the ServiceBundleItemTypeEnum value it
 * serves. search and the two pricing methods work from a SearchContext, while order and cancel
 * work from an OrderContext. Each pricing method takes an amount and returns a BigDecimal: product
 * profit or provider cost.
 */
package com.pribedor.ancillary.service.bundleChildService;

import com.pribedor.airytrip.enums.ServiceBundleItemTypeEnum;
import com.pribedor.ancillary.model.dto.ancillaryBundle.OrderContext;
import com.pribedor.ancillary.model.dto.ancillaryBundle.PackageItem;
import com.pribedor.ancillary.model.dto.ancillaryBundle.SearchContext;
import com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse.AbstractChildRes;

import java.math.BigDecimal;

public interface AbstractChildService {
    /**
     * 获取服务类型
     */
    ServiceBundleItemTypeEnum getType();

    /**
     * 查询
     */
    AbstractChildRes search(SearchContext searchContext);


    /**
     * 下单
     * @param orderContext 订单上下文
     * @param packageItem 订单详情
     */
    AbstractChildRes order(OrderContext orderContext, PackageItem packageItem);

    /**
     * 取消
     */
    void cancel(OrderContext orderContext);

    /**
     * 地接商利润
     */
    BigDecimal productProfit(SearchContext searchContext, BigDecimal amount);

    /**
     * 编码服务商直接协议价成本
     */
    BigDecimal providerCostPrice(SearchContext searchContext, BigDecimal amount);
}

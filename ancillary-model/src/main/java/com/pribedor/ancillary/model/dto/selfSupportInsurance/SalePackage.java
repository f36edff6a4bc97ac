/*
 * Groups the self-support insurance sale products, one SaleProduct per discount-rate tier,
 * together with an exchange-rate map. Both are set once in the constructor and are only read
 * afterwards.
 */
package com.pribedor.ancillary.model.dto.selfSupportInsurance;

import com.pribedor.infra.rate.CurrencyExchangeRate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

/**
 * 自营保险列表
 */
@ApiModel("自营保险列表")
public class SalePackage implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("销售产品列表")
    private List<SaleProduct> saleProductList;

    /**
     * Stored by reference and not copied, so changes made by anyone else holding this map show up
     * here. It has no ApiModelProperty description.
     */
    private ConcurrentMap<String, CurrencyExchangeRate> exchangeRate;

    public SalePackage(List<SaleProduct> saleProductList, ConcurrentMap<String, CurrencyExchangeRate> exchangeRate) {
        this.saleProductList = saleProductList;
        this.exchangeRate = exchangeRate;
    }

    public List<SaleProduct> getSaleProductList() {
        return saleProductList;
    }

    public ConcurrentMap<String, CurrencyExchangeRate> getExchangeRate() {
        return exchangeRate;
    }
}

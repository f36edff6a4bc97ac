/*
 * Prices AirHelp add-on products against an existing booking order, exposed as a Dubbo service.
 * Both methods read the order through the booking service and use its price to choose a product's
 * cost tier: the order price is converted into the product's threshold currency and compared with
 * that threshold. getAirHelpProduct returns every product row with its insurance, cost and
 * compensation amounts converted into the requested currency and rounded. getAirHelpProductInfo
 * returns a single product with its tier cost left in the cost's own currency. Both run inside
 * serviceTemplate without a transaction, and any exception becomes a failure result code.
 */
package com.pribedor.ancillary.service.impl.api;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.serviceframework.service.AbstractServiceImpl;
import com.gloryfares.framework.serviceframework.service.CallbackResult;
import com.gloryfares.framework.serviceframework.service.ServiceCallback;
import com.pribedor.airytrip.util.DealPriceUtil;
import com.pribedor.ancillary.dao.AirHelpProductMapper;
import com.pribedor.ancillary.data.AirHelpProduct;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.airhelp.AirHelpQueryDto;
import com.pribedor.ancillary.model.enums.AncillaryResultEnum;
import com.pribedor.ancillary.service.AirHelpInsuranceService;
import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.resp.GeneralOrder;
import com.pribedor.flight.reservation.service.PackageBookingService;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.infra.rate.CurrencyExchangeRate;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.dubbo.config.annotation.DubboReference;
import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @description AirHelp子单保险相关
 */
@DubboService(version = "1.0.0")
public class AirHelpInsuranceServiceImpl extends AbstractServiceImpl implements AirHelpInsuranceService {

    /**
     * Reads product rows and is also handed to serviceTemplate as the second argument of each
     * executeWithoutTransaction call.
     */
    @Autowired
    AirHelpProductMapper airHelpProductMapper;
    /**
     * getExchangeRate(from, to) returns a rate that is multiplied by an amount in the from
     * currency to express it in the to currency.
     */
    @Autowired
    ExchangeRateClient exchangeRateClient;

    /**
     * With check=false, Dubbo does not require a booking-service provider to be available when
     * this bean starts.
     */
    @DubboReference(version = "1.0.0", check = false)
    private PackageBookingService packageBookingService;

    /**
     * 查询可被insure的AirHelp产品列表
     *
     * @return 列表数据
     */
    @Override
    public AncillaryResult<List<AirHelpQueryDto>> getAirHelpProduct(String currency,
                                                                 String orderNo) {
        // The check step always succeeds, so all the work and failure handling happen in
        // executeAction.
        CallbackResult result = serviceTemplate.executeWithoutTransaction(new ServiceCallback() {
            @Override
            public CallbackResult executeCheck() {
                return CallbackResult.success();
            }

            @Override
            public CallbackResult executeAction() {
                try {
                    ReservationResult<GeneralOrder> generalOrderResult = packageBookingService.getGeneralOrder(orderNo);
                    GeneralOrder generalOrder = generalOrderResult.getBusinessObject();
                    // If the first read returns no order object, the method waits one second and
                    // reads the order once more before pricing.
                    if (generalOrder == null) {
                        Thread.sleep(1000);
                        generalOrderResult = packageBookingService.getGeneralOrder(orderNo);
                        generalOrder = generalOrderResult.getBusinessObject();
                    }
                    // A null wrapper applies no condition, so every product row is priced and
                    // returned.
                    List<AirHelpProduct> airHelpProducts = airHelpProductMapper.selectList(null);
                    List<AirHelpQueryDto> airHelpQueryDtos = new ArrayList<>();
                    // The lambda below can only capture an effectively final variable, and
                    // generalOrder may be reassigned above.
                    GeneralOrder finalGeneralOrder = generalOrder;
                    airHelpProducts.forEach( airHelpProduct -> {
                        AirHelpQueryDto dto = new AirHelpQueryDto();
                        // Copies same-named properties first; the price fields copied here are
                        // then overwritten with converted, rounded values.
                        BeanUtil.copyProperties(airHelpProduct, dto);
                        //顾客售价
                        CurrencyExchangeRate exchangeRate =
                                exchangeRateClient.getExchangeRate(airHelpProduct.getCurrency(), currency);
                        // Example: a price of 10 with a rate of 7.2 gives 72, which dealPrice then
                        // rounds using the carry rule looked up for the requested currency.
                        BigDecimal exchangeInsurancePrice = exchangeRate.getExChangeRate().multiply(airHelpProduct.getInsurancePrice());
                        dto.setInsurancePrice(DealPriceUtil.dealPrice(exchangeInsurancePrice, CurrenyCarryEnum.getByCurrey(currency)));
                        //成本售价
                        BigDecimal orderPriceThreshold = airHelpProduct.getOrderPriceThreshold();
                        String orderPriceThresholdCurrency = airHelpProduct.getOrderPriceThresholdCurrency();
                        BigDecimal orderPrice = finalGeneralOrder.getOrderPrice();
                        String orderCurrency = finalGeneralOrder.getOrderCurrency();
                        CurrencyExchangeRate orderExchangeRate =
                                exchangeRateClient.getExchangeRate(orderCurrency, orderPriceThresholdCurrency);
                        // The order price is expressed in the threshold's currency so the
                        // comparison below uses a single currency.
                        BigDecimal orderExchangePrice =
                                orderExchangeRate.getExChangeRate().multiply(orderPrice);
                        BigDecimal costPrice = new BigDecimal("0.00");
                        String costPriceCurrency = "";
                        // Only a strictly greater order price selects the high tier. For example,
                        // with a threshold of 1000, an order worth exactly 1000 stays on the
                        // normal cost.
                        if (orderExchangePrice.compareTo(orderPriceThreshold) > 0) {
                            costPrice = airHelpProduct.getHighCostPrice();
                            costPriceCurrency = airHelpProduct.getHighCostPriceCurrency();
                        } else {
                            costPrice = airHelpProduct.getCostPrice();
                            costPriceCurrency = airHelpProduct.getCostPriceCurrency();
                        }
                        CurrencyExchangeRate exchangeCostRate =
                                exchangeRateClient.getExchangeRate(costPriceCurrency, currency);
                        // The chosen cost is converted from its own currency into the requested
                        // currency before rounding.
                        BigDecimal exchangeCostPrice = exchangeCostRate.getExChangeRate().multiply(costPrice);
                        dto.setInsuranceCostPrice(DealPriceUtil.dealPrice(exchangeCostPrice,
                                CurrenyCarryEnum.getByCurrey(currency)));
                        //总售价
                        dto.setSalePrice(dto.getInsurancePrice().add(dto.getInsuranceCostPrice()));
                        //赔偿金额
                        CurrencyExchangeRate exchangeRateClaims =
                                exchangeRateClient.getExchangeRate(airHelpProduct.getCompensationCurrency(), currency);
                        // The compensation amount is converted from its own currency into the
                        // requested currency and rounded in the same way as the prices.
                        BigDecimal exchangeCompensationPrice = exchangeRateClaims.getExChangeRate().multiply(
                                airHelpProduct.getCompensationAmount());
                        dto.setCompensationAmount(DealPriceUtil.dealPrice(exchangeCompensationPrice,
                                CurrenyCarryEnum.getByCurrey(currency)));

                        airHelpQueryDtos.add(dto);
                    });

                    return CallbackResult.success(AncillaryResultEnum.SUCCESS.getCode(),
                            airHelpQueryDtos);
                } catch (Exception e) {
                    // Logs the message and stack trace; the exception does not propagate, and the
                    // caller gets a failure code instead.
                    LogUtil.error(logger, "checkInAndSeatedInfo error result:{0}", e.getMessage(), e);
                    return CallbackResult.failure(AncillaryResultEnum.FAILURE.getCode(), e);
                }
            }
        }, airHelpProductMapper);
        // On success, the business object is the DTO list built above; otherwise only the result
        // code is passed back.
        return result.isSuccess() ? AncillaryResult.success((List<AirHelpQueryDto>) result.getBusinessObject()) : AncillaryResult.error(result.getResultCode());
    }
    /**
     * 查询一个AirHelp产品的信息及成本价
     *
     * @return 结果
     */
    @Override
    public AncillaryResult<AirHelpQueryDto> getAirHelpProductInfo(String productNo,
                                                                  String orderNo) {
        CallbackResult result = serviceTemplate.executeWithoutTransaction(new ServiceCallback() {
            @Override
            public CallbackResult executeCheck() {
                return CallbackResult.success();
            }

            @Override
            public CallbackResult executeAction() {
                try {
                    // Looks the product up by an equality match on productNo; no other column
                    // filters the query.
                    AirHelpProduct airHelpProduct = airHelpProductMapper.selectOne(new LambdaQueryWrapper<AirHelpProduct>().eq(AirHelpProduct::getProductNo,
                            productNo));
                    AirHelpQueryDto airHelpQueryDto = new AirHelpQueryDto();
                    BeanUtil.copyProperties(airHelpProduct, airHelpQueryDto);

                    // Unlike the list method, the order is read only once here, with no pause and
                    // no second attempt.
                    ReservationResult<GeneralOrder> generalOrderResult = packageBookingService.getGeneralOrder(orderNo);
                    GeneralOrder generalOrder = generalOrderResult.getBusinessObject();
                    //成本售价
                    BigDecimal orderPriceThreshold = airHelpProduct.getOrderPriceThreshold();
                    String orderPriceThresholdCurrency = airHelpProduct.getOrderPriceThresholdCurrency();
                    BigDecimal orderPrice = generalOrder.getOrderPrice();
                    String orderCurrency = generalOrder.getOrderCurrency();
                    CurrencyExchangeRate orderExchangeRate =
                            exchangeRateClient.getExchangeRate(orderCurrency, orderPriceThresholdCurrency);
                    BigDecimal orderExchangePrice =
                            orderExchangeRate.getExChangeRate().multiply(orderPrice);
                    BigDecimal costPrice = new BigDecimal("0.00");
                    String costPriceCurrency = "";
                    // Uses the same tier rule as the list method: the high cost applies only when
                    // the converted order price is strictly above the threshold.
                    if (orderExchangePrice.compareTo(orderPriceThreshold) > 0) {
                        costPrice = airHelpProduct.getHighCostPrice();
                        costPriceCurrency = airHelpProduct.getHighCostPriceCurrency();
                    } else {
                        costPrice = airHelpProduct.getCostPrice();
                        costPriceCurrency = airHelpProduct.getCostPriceCurrency();
                    }
                    // The cost is stored unconverted and unrounded, and its currency goes into
                    // costCurrency so callers can interpret the amount.
                    airHelpQueryDto.setInsuranceCostPrice(costPrice);
                    airHelpQueryDto.setCostCurrency(costPriceCurrency);
                    return CallbackResult.success(AncillaryResultEnum.SUCCESS.getCode(),
                            airHelpQueryDto);
                } catch (Exception e) {
                    // Failures are logged and turned into a failure result code, in the same way
                    // as in getAirHelpProduct.
                    LogUtil.error(logger, "checkInAndSeatedInfo error result:{0}", e.getMessage(), e);
                    return CallbackResult.failure(AncillaryResultEnum.FAILURE.getCode(), e);
                }
            }
        }, airHelpProductMapper);
        // Casts the business object back to the single DTO built in executeAction when the call
        // succeeded.
        return result.isSuccess() ?
                AncillaryResult.success((AirHelpQueryDto) result.getBusinessObject()) :
                AncillaryResult.error(result.getResultCode());
    }
}

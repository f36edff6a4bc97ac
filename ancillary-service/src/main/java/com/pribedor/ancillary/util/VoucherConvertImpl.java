/*
 * Copies voucher data between the stored voucher entities and the service's box objects in both
 * directions, and turns an incoming create request into the database-level request. Each public to
 * overload builds a fresh target and copies fields one by one. Enums, the voucher policy with its
 * amount and price range, and the currency-rate map go through protected helpers, so the policy,
 * its string sets, the rate map and its rates come out as new instances. The enum helpers return
 * the same constant but throw IllegalArgumentException for any constant their switch does not
 * list. Every method returns null for null input, and the class keeps no state, so calls need no
 * particular order.
 */
package com.pribedor.ancillary.util;

import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.entity.voucher.VoucherBizOrder;
import com.pribedor.airytrip.enums.StatusEnum;
import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherEventEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;
import com.pribedor.airytrip.pojo.markUp.PriceRangeInfo;
import com.pribedor.airytrip.pojo.voucher.VoucherAmt;
import com.pribedor.airytrip.pojo.voucher.VoucherPolicyInfo;
import com.pribedor.ancillary.dto.DBCreateVoucherRequest;
import com.pribedor.ancillary.model.dto.voucher.VoucherBizOrderBox;
import com.pribedor.ancillary.model.dto.voucher.VoucherBox;
import com.pribedor.ancillary.model.req.CreateVoucherRequest;
import com.pribedor.infra.rate.CurrencyExchangeRate;
import com.pribedor.infra.rate.ExChangeRateSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Has no fields, so one instance can serve any number of callers at once. The paired overloads for
 * Voucher/VoucherBox and VoucherBizOrder/VoucherBizOrderBox mirror each other line for line, so a
 * field added to one of these classes needs a line in both directions or it is dropped on
 * conversion.
 */
public class VoucherConvertImpl implements VoucherConvert {

    /**
     * Copies eighteen voucher fields. Type, event, use status and channel go through the enum
     * helpers, and the policy is rebuilt by voucherPolicyInfoToVoucherPolicyInfo. Codes, order
     * numbers, email, times, remake and user id are passed on exactly as the getters return them,
     * without copying.
     */
    @Override
    public VoucherBox to(Voucher in) {
        if ( in == null ) {
            return null;
        }

        VoucherBox voucherBox = new VoucherBox();

        voucherBox.setVoucherCode( in.getVoucherCode() );
        // A voucher type not among the six constants the scenario helper lists makes the whole
        // conversion fail with IllegalArgumentException instead of leaving the field empty.
        voucherBox.setVoucherType( voucherScenarioEnumToVoucherScenarioEnum( in.getVoucherType() ) );
        voucherBox.setVoucherEmail( in.getVoucherEmail() );
        voucherBox.setFromBizOrderNo( in.getFromBizOrderNo() );
        voucherBox.setEvent( voucherEventEnumToVoucherEventEnum( in.getEvent() ) );
        voucherBox.setEventBizOrderNo( in.getEventBizOrderNo() );
        // A null policy stays null. Otherwise the box gets its own policy object, so later changes
        // to its sets, amount or range do not reach the entity.
        voucherBox.setVoucherPolicy( voucherPolicyInfoToVoucherPolicyInfo( in.getVoucherPolicy() ) );
        voucherBox.setVoucherAvailableStart( in.getVoucherAvailableStart() );
        voucherBox.setVoucherAvailableEnd( in.getVoucherAvailableEnd() );
        voucherBox.setUseStatus( voucherUseStatusEnumToVoucherUseStatusEnum( in.getUseStatus() ) );
        voucherBox.setApplyBizOrderNo( in.getApplyBizOrderNo() );
        voucherBox.setApplyPaymentOrderNo( in.getApplyPaymentOrderNo() );
        voucherBox.setApplyTime( in.getApplyTime() );
        voucherBox.setCreateChannel( voucherChannelEnumToVoucherChannelEnum( in.getCreateChannel() ) );
        voucherBox.setRemake( in.getRemake() );
        voucherBox.setCreateUserId( in.getCreateUserId() );
        voucherBox.setCreateTime( in.getCreateTime() );
        voucherBox.setUpdateTime( in.getUpdateTime() );

        return voucherBox;
    }

    /**
     * Inverse of the entity-to-box overload, with the same eighteen fields in the same order and
     * the same helpers. The entity also receives a fresh policy copy, and an unlisted enum
     * constant throws here just as it does in the other direction.
     */
    @Override
    public Voucher to(VoucherBox in) {
        if ( in == null ) {
            return null;
        }

        Voucher voucher = new Voucher();

        voucher.setVoucherCode( in.getVoucherCode() );
        voucher.setVoucherType( voucherScenarioEnumToVoucherScenarioEnum( in.getVoucherType() ) );
        voucher.setVoucherEmail( in.getVoucherEmail() );
        voucher.setFromBizOrderNo( in.getFromBizOrderNo() );
        voucher.setEvent( voucherEventEnumToVoucherEventEnum( in.getEvent() ) );
        voucher.setEventBizOrderNo( in.getEventBizOrderNo() );
        voucher.setVoucherPolicy( voucherPolicyInfoToVoucherPolicyInfo( in.getVoucherPolicy() ) );
        voucher.setVoucherAvailableStart( in.getVoucherAvailableStart() );
        voucher.setVoucherAvailableEnd( in.getVoucherAvailableEnd() );
        voucher.setUseStatus( voucherUseStatusEnumToVoucherUseStatusEnum( in.getUseStatus() ) );
        voucher.setApplyBizOrderNo( in.getApplyBizOrderNo() );
        voucher.setApplyPaymentOrderNo( in.getApplyPaymentOrderNo() );
        voucher.setApplyTime( in.getApplyTime() );
        voucher.setCreateChannel( voucherChannelEnumToVoucherChannelEnum( in.getCreateChannel() ) );
        voucher.setRemake( in.getRemake() );
        voucher.setCreateUserId( in.getCreateUserId() );
        voucher.setCreateTime( in.getCreateTime() );
        voucher.setUpdateTime( in.getUpdateTime() );

        return voucher;
    }

    /**
     * Keeps order and size, because each element goes through to(Voucher). A null element
     * therefore becomes a null entry instead of being skipped, and an empty list yields a new
     * empty list. Only a null list returns null.
     */
    @Override
    public List<VoucherBox> to(List<Voucher> in) {
        if ( in == null ) {
            return null;
        }

        // Pre-sized to the source size, so adding every element never grows the backing array.
        List<VoucherBox> list = new ArrayList<VoucherBox>( in.size() );
        for ( Voucher voucher : in ) {
            // The element's static type Voucher selects the entity-to-box overload here.
            list.add( to( voucher ) );
        }

        return list;
    }

    /**
     * Copies the discount, origin and final amounts for each of the order, payment, gateway and
     * USD prices, plus the three currency codes. The amounts and codes are passed on without
     * copying, while the rate map is rebuilt entry by entry.
     */
    @Override
    public VoucherBizOrder to(VoucherBizOrderBox in) {
        if ( in == null ) {
            return null;
        }

        VoucherBizOrder voucherBizOrder = new VoucherBizOrder();

        voucherBizOrder.setPaymentOrderNo( in.getPaymentOrderNo() );
        voucherBizOrder.setBizOrderNo( in.getBizOrderNo() );
        voucherBizOrder.setVoucherCode( in.getVoucherCode() );
        voucherBizOrder.setVoucherType( voucherScenarioEnumToVoucherScenarioEnum( in.getVoucherType() ) );
        voucherBizOrder.setDiscountOrderPrice( in.getDiscountOrderPrice() );
        voucherBizOrder.setDiscountPaymentPrice( in.getDiscountPaymentPrice() );
        voucherBizOrder.setDiscountGatewayPrice( in.getDiscountGatewayPrice() );
        voucherBizOrder.setDiscountUsdPrice( in.getDiscountUsdPrice() );
        voucherBizOrder.setOriginOrderPrice( in.getOriginOrderPrice() );
        voucherBizOrder.setOriginPaymentPrice( in.getOriginPaymentPrice() );
        voucherBizOrder.setOriginGatewayPrice( in.getOriginGatewayPrice() );
        voucherBizOrder.setOriginUsdPrice( in.getOriginUsdPrice() );
        voucherBizOrder.setOrderPrice( in.getOrderPrice() );
        voucherBizOrder.setPaymentPrice( in.getPaymentPrice() );
        voucherBizOrder.setGatewayPrice( in.getGatewayPrice() );
        voucherBizOrder.setUsdPrice( in.getUsdPrice() );
        voucherBizOrder.setOrderCurrency( in.getOrderCurrency() );
        voucherBizOrder.setPaymentCurrency( in.getPaymentCurrency() );
        voucherBizOrder.setGatewayCurrency( in.getGatewayCurrency() );
        // The box gets a new ConcurrentHashMap holding new rate objects, so later edits to one
        // side's rates leave the other side unchanged. A null map stays null.
        voucherBizOrder.setCurrencyRate( stringCurrencyExchangeRateConcurrentMapToStringCurrencyExchangeRateConcurrentMap( in.getCurrencyRate() ) );
        voucherBizOrder.setUseStatus( voucherUseStatusEnumToVoucherUseStatusEnum( in.getUseStatus() ) );
        voucherBizOrder.setCreateTime( in.getCreateTime() );
        voucherBizOrder.setUpdateTime( in.getUpdateTime() );

        return voucherBizOrder;
    }

    /**
     * Mirror of the box-to-entity overload above, with the same twenty-three fields. The same
     * scenario and use-status helpers apply, so an unlisted constant in the entity makes this
     * conversion throw too.
     */
    @Override
    public VoucherBizOrderBox to(VoucherBizOrder in) {
        if ( in == null ) {
            return null;
        }

        VoucherBizOrderBox voucherBizOrderBox = new VoucherBizOrderBox();

        voucherBizOrderBox.setPaymentOrderNo( in.getPaymentOrderNo() );
        voucherBizOrderBox.setBizOrderNo( in.getBizOrderNo() );
        voucherBizOrderBox.setVoucherCode( in.getVoucherCode() );
        voucherBizOrderBox.setVoucherType( voucherScenarioEnumToVoucherScenarioEnum( in.getVoucherType() ) );
        voucherBizOrderBox.setDiscountOrderPrice( in.getDiscountOrderPrice() );
        voucherBizOrderBox.setDiscountPaymentPrice( in.getDiscountPaymentPrice() );
        voucherBizOrderBox.setDiscountGatewayPrice( in.getDiscountGatewayPrice() );
        voucherBizOrderBox.setDiscountUsdPrice( in.getDiscountUsdPrice() );
        voucherBizOrderBox.setOriginOrderPrice( in.getOriginOrderPrice() );
        voucherBizOrderBox.setOriginPaymentPrice( in.getOriginPaymentPrice() );
        voucherBizOrderBox.setOriginGatewayPrice( in.getOriginGatewayPrice() );
        voucherBizOrderBox.setOriginUsdPrice( in.getOriginUsdPrice() );
        voucherBizOrderBox.setOrderPrice( in.getOrderPrice() );
        voucherBizOrderBox.setPaymentPrice( in.getPaymentPrice() );
        voucherBizOrderBox.setGatewayPrice( in.getGatewayPrice() );
        voucherBizOrderBox.setUsdPrice( in.getUsdPrice() );
        voucherBizOrderBox.setOrderCurrency( in.getOrderCurrency() );
        voucherBizOrderBox.setPaymentCurrency( in.getPaymentCurrency() );
        voucherBizOrderBox.setGatewayCurrency( in.getGatewayCurrency() );
        voucherBizOrderBox.setCurrencyRate( stringCurrencyExchangeRateConcurrentMapToStringCurrencyExchangeRateConcurrentMap( in.getCurrencyRate() ) );
        voucherBizOrderBox.setUseStatus( voucherUseStatusEnumToVoucherUseStatusEnum( in.getUseStatus() ) );
        voucherBizOrderBox.setCreateTime( in.getCreateTime() );
        voucherBizOrderBox.setUpdateTime( in.getUpdateTime() );

        return voucherBizOrderBox;
    }

    /**
     * Carries only the business order number, type, channel, remake and creating user id. Both
     * enums use the same helpers as the voucher mappings, so a type or channel without a case
     * makes the request conversion throw IllegalArgumentException.
     */
    @Override
    public DBCreateVoucherRequest to(CreateVoucherRequest in) {
        if ( in == null ) {
            return null;
        }

        DBCreateVoucherRequest dBCreateVoucherRequest = new DBCreateVoucherRequest();

        dBCreateVoucherRequest.setBizOrderNo( in.getBizOrderNo() );
        dBCreateVoucherRequest.setType( voucherScenarioEnumToVoucherScenarioEnum( in.getType() ) );
        dBCreateVoucherRequest.setChannel( voucherChannelEnumToVoucherChannelEnum( in.getChannel() ) );
        dBCreateVoucherRequest.setRemake( in.getRemake() );
        dBCreateVoucherRequest.setCreateUserId( in.getCreateUserId() );

        return dBCreateVoucherRequest;
    }

    /**
     * Returns the constant of the same name for the six scenarios listed. The voucher, biz order,
     * create-request and policy mappings all share this helper, so a constant added to
     * VoucherScenarioEnum without a case here makes each of them throw for it.
     */
    protected VoucherScenarioEnum voucherScenarioEnumToVoucherScenarioEnum(VoucherScenarioEnum voucherScenarioEnum) {
        if ( voucherScenarioEnum == null ) {
            return null;
        }

        VoucherScenarioEnum voucherScenarioEnum1;

        switch ( voucherScenarioEnum ) {
            case ONE_WAY_RETURN_CUSTOMERS: voucherScenarioEnum1 = VoucherScenarioEnum.ONE_WAY_RETURN_CUSTOMERS;
            break;
            case POTENTIAL_CUSTOMERS: voucherScenarioEnum1 = VoucherScenarioEnum.POTENTIAL_CUSTOMERS;
            break;
            case MMB_BAGGAGE_PURCHASE: voucherScenarioEnum1 = VoucherScenarioEnum.MMB_BAGGAGE_PURCHASE;
            break;
            case FAMILY_FRIENDS: voucherScenarioEnum1 = VoucherScenarioEnum.FAMILY_FRIENDS;
            break;
            case SKYSCANNER_REVIEW: voucherScenarioEnum1 = VoucherScenarioEnum.SKYSCANNER_REVIEW;
            break;
            case PRICE_CHANGE_DISCOUNT: voucherScenarioEnum1 = VoucherScenarioEnum.PRICE_CHANGE_DISCOUNT;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + voucherScenarioEnum );
        }

        return voucherScenarioEnum1;
    }

    /**
     * Only NoTrigger and CloseOrder have cases. Any other event constant makes the enclosing
     * voucher conversion throw, while a null event passes through as null.
     */
    protected VoucherEventEnum voucherEventEnumToVoucherEventEnum(VoucherEventEnum voucherEventEnum) {
        if ( voucherEventEnum == null ) {
            return null;
        }

        VoucherEventEnum voucherEventEnum1;

        switch ( voucherEventEnum ) {
            case NoTrigger: voucherEventEnum1 = VoucherEventEnum.NoTrigger;
            break;
            case CloseOrder: voucherEventEnum1 = VoucherEventEnum.CloseOrder;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + voucherEventEnum );
        }

        return voucherEventEnum1;
    }

    /**
     * Reached only from the policy copy, for its status. ON and OFF map to themselves, and any
     * other constant throws.
     */
    protected StatusEnum statusEnumToStatusEnum(StatusEnum statusEnum) {
        if ( statusEnum == null ) {
            return null;
        }

        StatusEnum statusEnum1;

        switch ( statusEnum ) {
            case ON: statusEnum1 = StatusEnum.ON;
            break;
            case OFF: statusEnum1 = StatusEnum.OFF;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + statusEnum );
        }

        return statusEnum1;
    }

    /**
     * Builds a new amount and copies percentageOrConstant, percentage, amount and currency as they
     * are. It does not check which of the percentage or the fixed amount is in effect.
     */
    protected VoucherAmt voucherAmtToVoucherAmt(VoucherAmt voucherAmt) {
        if ( voucherAmt == null ) {
            return null;
        }

        VoucherAmt voucherAmt1 = new VoucherAmt();

        voucherAmt1.setPercentageOrConstant( voucherAmt.getPercentageOrConstant() );
        voucherAmt1.setPercentage( voucherAmt.getPercentage() );
        voucherAmt1.setAmount( voucherAmt.getAmount() );
        voucherAmt1.setCurrency( voucherAmt.getCurrency() );

        return voucherAmt1;
    }

    /**
     * Start, end and currency go into a new object unchanged. Nothing here checks that the start
     * lies below the end.
     */
    protected PriceRangeInfo priceRangeInfoToPriceRangeInfo(PriceRangeInfo priceRangeInfo) {
        if ( priceRangeInfo == null ) {
            return null;
        }

        PriceRangeInfo priceRangeInfo1 = new PriceRangeInfo();

        priceRangeInfo1.setPriceRangeStart( priceRangeInfo.getPriceRangeStart() );
        priceRangeInfo1.setPriceRangeEnd( priceRangeInfo.getPriceRangeEnd() );
        priceRangeInfo1.setPriceRangeCurrency( priceRangeInfo.getPriceRangeCurrency() );

        return priceRangeInfo1;
    }

    /**
     * Builds a new policy. Scenario and status go through their enum helpers, the amount and the
     * payment price range through their copy helpers, and each of the three string sets is copied
     * into a new HashSet.
     */
    protected VoucherPolicyInfo voucherPolicyInfoToVoucherPolicyInfo(VoucherPolicyInfo voucherPolicyInfo) {
        if ( voucherPolicyInfo == null ) {
            return null;
        }

        VoucherPolicyInfo voucherPolicyInfo1 = new VoucherPolicyInfo();

        voucherPolicyInfo1.setId( voucherPolicyInfo.getId() );
        voucherPolicyInfo1.setPolicyId( voucherPolicyInfo.getPolicyId() );
        voucherPolicyInfo1.setVoucherScenario( voucherScenarioEnumToVoucherScenarioEnum( voucherPolicyInfo.getVoucherScenario() ) );
        voucherPolicyInfo1.setStatus( statusEnumToStatusEnum( voucherPolicyInfo.getStatus() ) );
        voucherPolicyInfo1.setVoucherAmt( voucherAmtToVoucherAmt( voucherPolicyInfo.getVoucherAmt() ) );
        // A null set is skipped rather than set, so the copy keeps whatever value
        // VoucherPolicyInfo's constructor gives that field.
        Set<String> set = voucherPolicyInfo.getCurrencyRequirement();
        if ( set != null ) {
            // The new HashSet holds the same strings but is a separate set, so adding or removing
            // on one side does not affect the other. Its iteration order follows HashSet, not the
            // source set.
            voucherPolicyInfo1.setCurrencyRequirement( new HashSet<String>( set ) );
        }
        voucherPolicyInfo1.setPaymentOrderPriceRange( priceRangeInfoToPriceRangeInfo( voucherPolicyInfo.getPaymentOrderPriceRange() ) );
        Set<String> set1 = voucherPolicyInfo.getSourceCidList();
        if ( set1 != null ) {
            voucherPolicyInfo1.setSourceCidList( new HashSet<String>( set1 ) );
        }
        Set<String> set2 = voucherPolicyInfo.getUsageCidList();
        if ( set2 != null ) {
            voucherPolicyInfo1.setUsageCidList( new HashSet<String>( set2 ) );
        }
        // Effective times, validity, remark, create and update times and updater are passed on
        // without copying.
        voucherPolicyInfo1.setPolicyEffectiveStartTime( voucherPolicyInfo.getPolicyEffectiveStartTime() );
        voucherPolicyInfo1.setPolicyEffectiveEndTime( voucherPolicyInfo.getPolicyEffectiveEndTime() );
        voucherPolicyInfo1.setVoucherEffectiveFrom( voucherPolicyInfo.getVoucherEffectiveFrom() );
        voucherPolicyInfo1.setValidity( voucherPolicyInfo.getValidity() );
        voucherPolicyInfo1.setRemark( voucherPolicyInfo.getRemark() );
        voucherPolicyInfo1.setCreateTime( voucherPolicyInfo.getCreateTime() );
        voucherPolicyInfo1.setUpdateTime( voucherPolicyInfo.getUpdateTime() );
        voucherPolicyInfo1.setUpdater( voucherPolicyInfo.getUpdater() );

        return voucherPolicyInfo1;
    }

    /**
     * Unused, InUse, Used and Expired map to themselves. Voucher and biz order mappings share this
     * helper in both directions, so any other constant fails all four.
     */
    protected VoucherUseStatusEnum voucherUseStatusEnumToVoucherUseStatusEnum(VoucherUseStatusEnum voucherUseStatusEnum) {
        if ( voucherUseStatusEnum == null ) {
            return null;
        }

        VoucherUseStatusEnum voucherUseStatusEnum1;

        switch ( voucherUseStatusEnum ) {
            case Unused: voucherUseStatusEnum1 = VoucherUseStatusEnum.Unused;
            break;
            case InUse: voucherUseStatusEnum1 = VoucherUseStatusEnum.InUse;
            break;
            case Used: voucherUseStatusEnum1 = VoucherUseStatusEnum.Used;
            break;
            case Expired: voucherUseStatusEnum1 = VoucherUseStatusEnum.Expired;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + voucherUseStatusEnum );
        }

        return voucherUseStatusEnum1;
    }

    /**
     * Only System and Background have cases. The voucher mappings and the create-request mapping
     * use this helper.
     */
    protected VoucherChannelEnum voucherChannelEnumToVoucherChannelEnum(VoucherChannelEnum voucherChannelEnum) {
        if ( voucherChannelEnum == null ) {
            return null;
        }

        VoucherChannelEnum voucherChannelEnum1;

        switch ( voucherChannelEnum ) {
            case System: voucherChannelEnum1 = VoucherChannelEnum.System;
            break;
            case Background: voucherChannelEnum1 = VoucherChannelEnum.Background;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + voucherChannelEnum );
        }

        return voucherChannelEnum1;
    }

    /**
     * Nineteen sources map to themselves. This helper is reached only through
     * currencyExchangeRateToCurrencyExchangeRate, so one rate with an unlisted source makes the
     * whole rate-map copy throw, and the biz order conversion around it fails with it.
     */
    protected ExChangeRateSource exChangeRateSourceToExChangeRateSource(ExChangeRateSource exChangeRateSource) {
        if ( exChangeRateSource == null ) {
            return null;
        }

        ExChangeRateSource exChangeRateSource1;

        switch ( exChangeRateSource ) {
            case BOC: exChangeRateSource1 = ExChangeRateSource.BOC;
            break;
            case VISA: exChangeRateSource1 = ExChangeRateSource.VISA;
            break;
            case QUNAR: exChangeRateSource1 = ExChangeRateSource.QUNAR;
            break;
            case SINOPAC: exChangeRateSource1 = ExChangeRateSource.SINOPAC;
            break;
            case HNCB: exChangeRateSource1 = ExChangeRateSource.HNCB;
            break;
            case XE: exChangeRateSource1 = ExChangeRateSource.XE;
            break;
            case XE_COM: exChangeRateSource1 = ExChangeRateSource.XE_COM;
            break;
            case REUTERS: exChangeRateSource1 = ExChangeRateSource.REUTERS;
            break;
            case MASTER_CARD: exChangeRateSource1 = ExChangeRateSource.MASTER_CARD;
            break;
            case NBCB: exChangeRateSource1 = ExChangeRateSource.NBCB;
            break;
            case VCB: exChangeRateSource1 = ExChangeRateSource.VCB;
            break;
            case NONE: exChangeRateSource1 = ExChangeRateSource.NONE;
            break;
            case INGENICO: exChangeRateSource1 = ExChangeRateSource.INGENICO;
            break;
            case MANUAL: exChangeRateSource1 = ExChangeRateSource.MANUAL;
            break;
            case EXCHANGE_RATE: exChangeRateSource1 = ExChangeRateSource.EXCHANGE_RATE;
            break;
            case CTRIP_RATE: exChangeRateSource1 = ExChangeRateSource.CTRIP_RATE;
            break;
            case JHW: exChangeRateSource1 = ExChangeRateSource.JHW;
            break;
            case FastForex_USD: exChangeRateSource1 = ExChangeRateSource.FastForex_USD;
            break;
            case FastForex_EUR: exChangeRateSource1 = ExChangeRateSource.FastForex_EUR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + exChangeRateSource );
        }

        return exChangeRateSource1;
    }

    /**
     * Builds a new rate object. The rate value is passed on unchanged and the source goes through
     * the source helper. A null rate stays null.
     */
    protected CurrencyExchangeRate currencyExchangeRateToCurrencyExchangeRate(CurrencyExchangeRate currencyExchangeRate) {
        if ( currencyExchangeRate == null ) {
            return null;
        }

        CurrencyExchangeRate currencyExchangeRate1 = new CurrencyExchangeRate();

        currencyExchangeRate1.setExChangeRate( currencyExchangeRate.getExChangeRate() );
        currencyExchangeRate1.setExChangeRateSource( exChangeRateSourceToExChangeRateSource( currencyExchangeRate.getExChangeRateSource() ) );

        return currencyExchangeRate1;
    }

    /**
     * Rebuilds the map so the target owns its own map and rate objects, while keys are reused as
     * they are. Initial capacity is the larger of size/0.75+1 and 16. For 30 entries, 30/0.75 =
     * 40, plus 1 gives 41. For 3 entries, 4+1 = 5 is lifted to 16.
     */
    protected ConcurrentMap<String, CurrencyExchangeRate> stringCurrencyExchangeRateConcurrentMapToStringCurrencyExchangeRateConcurrentMap(ConcurrentMap<String, CurrencyExchangeRate> concurrentMap) {
        if ( concurrentMap == null ) {
            return null;
        }

        // initial capacity sized for the default load factor so the copy needs no rehash
        ConcurrentMap<String, CurrencyExchangeRate> currencyExchangeRate = new ConcurrentHashMap<String, CurrencyExchangeRate>( Math.max( (int) ( concurrentMap.size() / .75f ) + 1, 16 ) );

        // Every source entry is visited once, and the key is kept unchanged.
        for ( Map.Entry<String, CurrencyExchangeRate> entry : concurrentMap.entrySet() ) {
            String key = entry.getKey();
            // The rate copy returns null for a null rate. ConcurrentHashMap rejects null keys and
            // values, so such an entry would make put throw NullPointerException instead of
            // storing it.
            CurrencyExchangeRate value = currencyExchangeRateToCurrencyExchangeRate( entry.getValue() );
            currencyExchangeRate.put( key, value );
        }

        return currencyExchangeRate;
    }
}

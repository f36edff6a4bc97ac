/*
 * Carries a baggage policy request with the policy id and route codes, both converted and as
 * requested. It also holds fare class, type, status, data source, weighing method, currency,
 * checked baggage items, oversize dimensions, and sale and travel date ranges. Lombok generates
 * getters, setters, equals, hashCode and toString over every instance field, lists included, and
 * the class holds no logic of its own.
 */
package com.pribedor.ancillary.model.dto.baggage;

import com.pribedor.airytrip.baggage.req.BaggageInfo;
import com.pribedor.airytrip.baggage.req.RangeTimeNew;
import com.pribedor.airytrip.enums.BaggageTypeEnum;
import com.pribedor.airytrip.enums.DatasourceEnum;
import com.pribedor.airytrip.enums.MethodOfWeighingEnum;
import com.pribedor.airytrip.enums.StatusEnum;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * These annotations apply to the whole class, so equality covers every field declared below.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class BaggageReq implements Serializable {

    /**
     * Java serialization checks this fixed value instead of one computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed type, so this field can hold null, unlike a primitive long.
     */
    private Long id;

    /**
     * 行李政策 id
     * */
    private String policyId;

    /**
     * 航司 例如 U2、3U
     * */
    private String airline;

    /**
     * 转化后出发机场三字码 例如 NGB
     * */
    private String from;

    /**
     * 转化后达到机场三字码 例如 CAN
     * */
    private String to;

    /**
     * 请求起飞机场三字码 例如 PKR,
     * */
    private String reqFrom;
    /**
     * 请求到港机场三字码 例如 BKK,
     * */
    private String reqTo;

    /**
     * 转机城市三字码
     * 例如 ：MLE
     * */
    private String transfer;

    /**
     *  航班仓位
     * */
    private String cabin;

    /**
     * fareBasis 舱位属性描述
     * */
    private String fareBasis;

    /**
     * 行李类型
     * */
    private BaggageTypeEnum type;

    /**
     * 行李状态
     * */
    private StatusEnum status;

    /**
     * 请求出发城市名称
     * */
    private String reqFromCityName;
    /**
     * 请求到达城市名称
     * */
    private String reqToCityName;

    /**
     * 数据来源
     * */
    private DatasourceEnum dataSources;

    /**
     * 计数法
     * */
    private MethodOfWeighingEnum way;

    /**
     * 货币类型
     * */
    private String currency;


    /**
     * 托运行李详情
     * */
    private List<BaggageInfo> baggageInfo;

    /**
     * 超大件
     * */
    private Integer longValue;
    /**
     * 超大件
     * */
    private Integer wide;
    /**
     * 超大件
     * */
    private Integer high;

    /**
     * 申请人  存 申请人 或 制作人
     * */
    private String admin;

    /**
     * 操作类型
     * */
    private String operationType;

    /**
     * 行程类型
     * */
    private Integer journeyType;

    /***
     * bid
     * */
    private String bId;


    /**
     * 账单号
     * */
    private String displayNumber;

    /**
     * 销售日期
     * */
    private List<RangeTimeNew> saleDate;

    /**
     * 出行日期
     * */
    private List<RangeTimeNew> travelDate;

    /**
     * With the generated equals, a null list and an empty list make two otherwise equal requests
     * unequal.
     */
    private List<String> depExcludeCodes;
    private List<String> arrExcludeCodes;
}

package com.pribedor.ancillary.model.req;

import com.gloryfares.framework.core.runtime.BaseModel;
import com.google.common.collect.Lists;
import com.pribedor.ancillary.model.enums.ServiceType;
import com.pribedor.quotation.model.offer.SearchOfferParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 行李查询请求: a null type asks for every baggage type. The free allowance of the fare comes
 * from the offer when searchOfferParam is set, else from the order.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
@Accessors(chain = true)
@ApiModel("BaggageSearchReq")
public class BaggageSearchReq extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 行李类型 */
    @ApiModelProperty(value = "行李类型")
    private ServiceType type;

    /** 航段信息 */
    @ApiModelProperty(value = "航段信息")
    private List<SegmentInfo> segmentInfo = Lists.newArrayList();

    /** 币种 */
    @ApiModelProperty(value = "币种")
    private String currency;

    /** 语言 */
    @ApiModelProperty(value = "语言")
    private String language;

    /** offer信息 */
    @ApiModelProperty(value = "offer信息")
    private SearchOfferParam searchOfferParam;

    /** solutionId */
    @ApiModelProperty(value = "solutionId")
    private String solutionId;

    /** 订单号 */
    @ApiModelProperty(value = "OrderNo")
    private String orderNo;
}

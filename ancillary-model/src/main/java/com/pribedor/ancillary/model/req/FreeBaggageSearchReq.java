/*
 * Holds a free checked-baggage query: segments, currency, language, an offer parameter, and
 * solution and order identifiers. Accessors(chain = true) makes each setter return this, so calls
 * chain, e.g. new FreeBaggageSearchReq().setCurrency(c).setLanguage(l). With callSuper false,
 * equals and hashCode compare only the fields declared here and ignore inherited BaseModel state.
 */
package com.pribedor.ancillary.model.req;

import com.gloryfares.framework.core.runtime.BaseModel;
import com.google.common.collect.Lists;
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
 * 免费托运行李查询请求
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
@Accessors(chain = true)
@ApiModel("FreeBaggageSearchReq")
public class FreeBaggageSearchReq extends BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/** 航段信息 */
    @ApiModelProperty(value = "航段信息")
    private List<SegmentInfo> segmentInfo = Lists.newArrayList();
    
    /** 币种 */ 
    @ApiModelProperty(value = "币种")
    private String currency;
    
	/** 语言 */ 
    @ApiModelProperty(value = "语言")
    private String language;
    
    /** offer信息  */
    @ApiModelProperty(value = "offer信息")
    private SearchOfferParam searchOfferParam;
    
    /** solutionId */
    @ApiModelProperty(value = "solutionId")
    private String solutionId;
    //订单号
    @ApiModelProperty(value = "OrderNo")
    private String orderNo;

    
}

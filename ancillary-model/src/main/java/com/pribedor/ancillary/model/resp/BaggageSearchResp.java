/*
 * Returns a baggage search result: the service type, one currency for the whole response,
 * per-segment price entries and a numeric supplier code. The accessors only assign and return
 * fields. The segment list is therefore shared by reference with the caller, and edits to it show
 * up in this response.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;
import com.pribedor.ancillary.model.enums.ServiceType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * <B>行李搜索响应</B>
 * </p>
 */
@ApiModel("行李搜索响应BaggageSearchResp")
public class BaggageSearchResp extends BaseModel implements Serializable {

    @ApiModelProperty("行李类型")
    private ServiceType type;
    @ApiModelProperty("币种")
    private String currency;
    @ApiModelProperty("航段价格信息")
    private List<SegmentPriceInfo> segmentPriceInfo;

    /**
     * Codes 0 to 3 are documented in the annotation, but the setter accepts any Integer, including
     * null.
     */
    @ApiModelProperty("供应商code。 0代表SZJZLCC,1代表GloryHoliday,2代表Gordian,3代表SZJZ")
    private Integer code;

    public ServiceType getType() {
        return type;
    }

    public void setType(ServiceType type) {
        this.type = type;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<SegmentPriceInfo> getSegmentPriceInfo() {
        return segmentPriceInfo;
    }

    public void setSegmentPriceInfo(List<SegmentPriceInfo> segmentPriceInfo) {
        this.segmentPriceInfo = segmentPriceInfo;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Nested segment entries print through their own toString.
        return "BaggageSearchResp{" +
                "type=" + type +
                ", currency='" + currency + '\'' +
                ", segmentPriceInfo=" + segmentPriceInfo +
                ", code='" + code + '\'' +
                '}';
    }
}

/*
 * Pairs a language code with the agreement text for that language; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.pribedor.ancillary.model.resp;

import com.gloryfares.framework.core.runtime.BaseModel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @Description 协议信息
 */
@Data
public class AgreementInfo  extends BaseModel {
    private static final long serialVersionUID = 1L;

    /**
     * 语种
     */
    @ApiModelProperty(value = "语种")
    private String languageType;
    /**
     * 语言详情
     */
    @ApiModelProperty(value = "语言详情")
    private String languageDetail;

}

/*
 * Request body reporting what a user did with a business order, either paid or only booked; the
 * order number and the action are required, while the delay level may be left null so the message
 * goes out at once.
 */
package com.pribedor.ancillary.model.req;

import com.gloryfares.framework.mq.enums.MQDelayEnum;
import com.pribedor.ancillary.model.enums.UserActionTypeEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户行为, request
 */
@NoArgsConstructor
@Data
@ApiModel(description = "用户行为")
public class UserActionRequest implements Serializable {
    /**
     * Explicit serial version for Java serialization of the request.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 业务订单号
     */
    @ApiModelProperty(value = "业务订单号")
    @NotEmpty
    private String bizOrderNo;

    /**
     * 用户行为
     */
    @ApiModelProperty(value = "用户行为")
    @NotNull
    private UserActionTypeEnum action;

    /**
     * 消息延迟级别，空则不延迟
     */
    @ApiModelProperty(value = "消息延迟级别，空则不延迟")
    private MQDelayEnum delayLevel;
}

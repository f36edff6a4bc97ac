/*
 * Describes a delayed voucher push and converts it to and from a single colon-separated item name.
 * getItemName writes order number, scenario, channel and effective time as epoch seconds at UTC+8,
 * and parseByItemName reads those four parts back in the same order and offset.
 */
package com.pribedor.ancillary.model.dto.voucher.delay;

import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

import org.springframework.util.StringUtils;

/**
 * 推送的延迟消息
 */
@Data
@ApiModel("推送的延迟消息")
public class PushDelayInfoRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String redisKey = "VoucherDelayQueue";
    
    @ApiModelProperty("业务订单编号")
    @NotEmpty
    private String bizOrderNo;
    @ApiModelProperty("优惠券类型")
    @NotNull
    private VoucherScenarioEnum scenario;
    @ApiModelProperty("来源渠道")
    @NotNull
    private VoucherChannelEnum channel;
    @ApiModelProperty("生效时间")
    @NotNull
    private LocalDateTime effectiveTime;
    
    public String getItemName(){
    	// For example, order "AT123" gives "AT123:scenario:channel:seconds". Sub-second precision
    	// is dropped, and a colon inside bizOrderNo would produce more than four parts, so parsing
    	// would return null.
    	return String.format("%s:%s:%s:%s", bizOrderNo, scenario, channel, effectiveTime.toEpochSecond(ZoneOffset.ofHours(8)));
    }
    
    public static PushDelayInfoRequest parseByItemName(String itemName){
    	// Spring trims each token and skips empty ones, so "A::B" yields two parts and returns
    	// null.
    	String[] parts = StringUtils.tokenizeToStringArray(itemName, ":");
    	if(parts.length != 4){
    		return null;
    	}
    	PushDelayInfoRequest request = new PushDelayInfoRequest();
    	request.setBizOrderNo(parts[0]);
    	// valueOf throws IllegalArgumentException for an unknown name instead of returning null.
    	request.setScenario(VoucherScenarioEnum.valueOf(parts[1]));
    	request.setChannel(VoucherChannelEnum.valueOf(parts[2]));
    	// Uses the same UTC+8 offset as getItemName, so a round trip restores the time to the
    	// second.
    	request.setEffectiveTime(LocalDateTime.ofEpochSecond(Long.valueOf(parts[3]), 0, ZoneOffset.ofHours(8)));
    	return request;
    }
    
    public long getUnixTime(){
    	// Same number as the last item-name segment; throws NullPointerException if effectiveTime
    	// is unset.
    	return effectiveTime.toEpochSecond(ZoneOffset.ofHours(8));
    }
}

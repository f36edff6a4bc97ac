// Stand-in for the shared airytrip library: the voucher row, keyed by its code; its policy is kept as JSON.
package com.pribedor.airytrip.entity.voucher;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.handlers.FastjsonTypeHandler;
import com.pribedor.airytrip.enums.VoucherChannelEnum;
import com.pribedor.airytrip.enums.VoucherEventEnum;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;
import com.pribedor.airytrip.pojo.voucher.VoucherPolicyInfo;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

@Data
@TableName(value = "voucher", autoResultMap = true)
public class Voucher implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(value = "voucher_code", type = IdType.INPUT)
    private String voucherCode;
    private VoucherScenarioEnum voucherType;
    private String voucherEmail;
    private String fromBizOrderNo;
    private VoucherEventEnum event;
    private String eventBizOrderNo;
    @TableField(typeHandler = FastjsonTypeHandler.class)
    private VoucherPolicyInfo voucherPolicy;
    private LocalDateTime voucherAvailableStart;
    private LocalDateTime voucherAvailableEnd;
    private VoucherUseStatusEnum useStatus;
    private String applyBizOrderNo;
    private String applyPaymentOrderNo;
    private LocalDateTime applyTime;
    private VoucherChannelEnum createChannel;
    private String remake;
    private String createUserId;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
}

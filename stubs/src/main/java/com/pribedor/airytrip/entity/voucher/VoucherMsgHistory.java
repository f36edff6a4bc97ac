// Stand-in for the shared airytrip library: a payment message received for a voucher, as history.
package com.pribedor.airytrip.entity.voucher;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

@Data
@TableName("voucher_msg_history")
public class VoucherMsgHistory implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.AUTO)
    private Long id;
    private String actionType;
    private String bizOrderNo;
    private String paymentOrderNo;
    private String msg;
    private LocalDateTime createTime;
}

package com.pribedor.ancillary.data;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * A provider's baggage search: its provider, channel, segments (JSON) and the supplier code it
 * was answered with (BaggageSourceType).
 */
@Data
@TableName("baggage_search_data")
public class BaggageSearchData implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private String provideCode;

    private String cid;

    private Integer code;

    private String segmentInfo;

    private LocalDateTime createTime;
}

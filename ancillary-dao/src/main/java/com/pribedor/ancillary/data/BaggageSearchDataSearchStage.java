package com.pribedor.ancillary.data;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * One trip of a provider's baggage search at the search stage, with the GloryHoliday carry-on
 * policy found for it (null when none).
 */
@Data
@TableName("baggage_search_data_search_stage")
public class BaggageSearchDataSearchStage implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private String provideCode;

    private String cid;

    private Integer tripType;

    private String airline;

    private String depAirport;

    private String arrAirport;

    private String transfer;

    private String cabin;

    private String fareBasis;

    private String policyId;

    private LocalDateTime createTime;
}

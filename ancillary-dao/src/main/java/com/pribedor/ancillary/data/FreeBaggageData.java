/*
 * Maps one free_baggage_data row. freeBaggageDataRecords writes one row per segment of each
 * journey of the offer's solution, with haveFreeBaggage false and no type, piece or weight where
 * the segment has no checked allowance.
 */
package com.pribedor.ancillary.data;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 免费行李录入: the free baggage of one segment of an offer, as collectFreeBaggageData
 * reads it.
 */
@Data
@TableName("free_baggage_data")
public class FreeBaggageData implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private String offerId;

    private String offerType;

    private String verifyRefTraceId;

    private String solutionId;

    /**
     * Journey number within the solution, counted from 1.
     */
    private Integer journeyNo;

    private String depAirport;

    private String arrAirport;

    private Boolean haveFreeBaggage;

    private String baggageType;

    private Integer baggagePiece;

    /**
     * Kept as text with its unit, for example 23KG.
     */
    private String baggageWeight;

    private LocalDateTime createTime;
}

/*
 * Records free-baggage results and links each one to an offer, a solution and a journey number, on
 * top of the generic BaseMapper methods.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.FreeBaggageData;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;

public interface FreeBaggageDataMapper extends BaseMapper<FreeBaggageData> {

    /**
     * Takes no filter; MyBatis throws if several rows come back.
     */
    FreeBaggageData find();

    /**
     * One row per call holds the departure and arrival airports, whether free baggage exists, and
     * its type, pieces and weight. The id is generated by the database and copied into the
     * argument. createTime comes from the caller.
     */
    @Insert("INSERT INTO free_baggage_data (offer_id, offer_type, verify_ref_trace_id, solution_id, journey_no, "
            + "dep_airport, arr_airport, have_free_baggage, baggage_type, baggage_piece, baggage_weight, create_time) "
            + "VALUES (#{offerId}, #{offerType}, #{verifyRefTraceId}, #{solutionId}, #{journeyNo}, #{depAirport}, "
            + "#{arrAirport}, #{haveFreeBaggage}, #{baggageType}, #{baggagePiece}, #{baggageWeight}, #{createTime})")
    @Options(useGeneratedKeys = true, keyProperty = "id")
    int saveFreeBaggageData(FreeBaggageData freeBaggageData);
}

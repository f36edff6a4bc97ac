/*
 * Stores search-stage baggage records. Each insert maps eleven entity fields to columns and writes
 * the database-generated key back to the passed object's id.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.BaggageSearchDataSearchStage;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;

/**
 * Mirrors BaggageSearchDataMapper, but for search-stage records.
 */
public interface BaggageSearchDataSearchStageMapper extends BaseMapper<BaggageSearchDataSearchStage> {

    /**
     * Takes no filter; MyBatis throws if several rows come back.
     */
    BaggageSearchDataSearchStage find();

    /**
     * The row holds the route key (airline, departure and arrival airport, transfer, cabin, fare
     * basis) plus the provide code, cid, trip type and policy id. create_time is bound from the
     * object, so the caller sets createTime before calling. The returned int is the inserted row
     * count.
     */
    @Insert("INSERT INTO baggage_search_data_search_stage (provide_code, cid, trip_type, airline, dep_airport, "
            + "arr_airport, transfer, cabin, fare_basis, policy_id, create_time) VALUES (#{provideCode}, #{cid}, "
            + "#{tripType}, #{airline}, #{depAirport}, #{arrAirport}, #{transfer}, #{cabin}, #{fareBasis}, "
            + "#{policyId}, #{createTime})")
    @Options(useGeneratedKeys = true, keyProperty = "id")
    int saveBaggageSearchDataSearchStage(BaggageSearchDataSearchStage baggageSearchDataSearchStage);
}

/*
 * Stores and reads baggage search records, adding a no-argument lookup and one hand-written insert
 * to the MyBatis-Plus BaseMapper methods.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.BaggageSearchData;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;

public interface BaggageSearchDataMapper extends BaseMapper<BaggageSearchData> {

    /**
     * Takes no filter; MyBatis throws if the query returns several rows.
     */
    BaggageSearchData find();

    /**
     * Returns the inserted row count; the id column is left for the database to assign and is
     * copied back into the argument's id, while createTime must already be set by the caller.
     */
    @Insert("INSERT INTO baggage_search_data (provide_code, cid, code, segment_info, create_time) "
            + "VALUES (#{provideCode}, #{cid}, #{code}, #{segmentInfo}, #{createTime})")
    @Options(useGeneratedKeys = true, keyProperty = "id")
    int saveBaggageSearchData(BaggageSearchData baggageSearchData);
}

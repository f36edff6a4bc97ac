package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.BaggageSearchData;

public interface BaggageSearchDataMapper extends BaseMapper<BaggageSearchData> {

    /**
     * Takes no filter; MyBatis throws if the query returns several rows.
     */
    BaggageSearchData find();

    int saveBaggageSearchData(BaggageSearchData baggageSearchData);
}

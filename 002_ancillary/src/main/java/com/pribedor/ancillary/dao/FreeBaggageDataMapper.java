package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.FreeBaggageData;

public interface FreeBaggageDataMapper extends BaseMapper<FreeBaggageData> {

    /**
     * Takes no filter; MyBatis throws if several rows come back.
     */
    FreeBaggageData find();

    int saveFreeBaggageData(FreeBaggageData freeBaggageData);
}

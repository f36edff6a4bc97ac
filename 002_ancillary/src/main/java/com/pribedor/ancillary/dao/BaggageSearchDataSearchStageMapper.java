package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.BaggageSearchDataSearchStage;

/**
 * Mirrors BaggageSearchDataMapper, but for search-stage records.
 */
public interface BaggageSearchDataSearchStageMapper extends BaseMapper<BaggageSearchDataSearchStage> {

    /**
     * Takes no filter; MyBatis throws if several rows come back.
     */
    BaggageSearchDataSearchStage find();

    int saveBaggageSearchDataSearchStage(BaggageSearchDataSearchStage baggageSearchDataSearchStage);
}

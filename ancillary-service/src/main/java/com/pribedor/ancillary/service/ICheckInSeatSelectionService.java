/*
 * Adds seat-map and baggage provider lookups to MyBatis-Plus CRUD for CheckInSeatSelection
 * records.
 */
package com.pribedor.ancillary.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pribedor.ancillary.data.CheckInSeatSelection;
import com.pribedor.ancillary.data.SeatMapPolicy;
import com.pribedor.ancillary.model.resp.SeatMapProvider;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 免费座位选择 服务类
 * </p>
 *
 */
public interface ICheckInSeatSelectionService extends IService<CheckInSeatSelection> {

     /**
      * This overload takes a set of airline codes and returns SeatMapPolicy rows. The list
      * overload below maps SeatMapProvider queries to SeatMapProvider results.
      */
     List<SeatMapPolicy> airSeatMapProvider(Set<String> airCodes);

    List<SeatMapProvider> airSeatMapProvider(List<SeatMapProvider> searchParams);

    /**
     * 调用爱航行李查询接口
     */
    List<SeatMapProvider> aiBaggageProvider(List<SeatMapProvider> searchParams);
}

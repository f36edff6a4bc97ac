package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.Baggage;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Mapper
@Repository
public interface AncillaryBaggageMapper extends BaseMapper<Baggage> {


    /**
     * Returns null when nothing matches; MyBatis throws if several rows match.
     */
    Baggage find(@Param("airline") String airline, @Param("from") String from, @Param("to") String to, @Param("transfer") String transfer
            , @Param("cabin") String cabin, @Param("fareBasis") String fareBasis, @Param("status") Integer status, @Param("source") String source);

    /**
     * Like find but without fareBasis, and returns a list.
     */
    List<Baggage> findCarryOnBaggage(@Param("airline") String airline, @Param("from") String from, @Param("to") String to
            , @Param("transfer") String transfer, @Param("cabin") String cabin, @Param("status") Integer status, @Param("source") String source);

    int saveBaggage(Baggage baggage);

    int updateBaggage(Baggage baggage);

    List<Baggage> selectBaggageList();

    /**
     * A narrower key: takes no cabin or fareBasis.
     */
    List<Baggage> findList(@Param("airline") String airline, @Param("from") String from, @Param("to") String to
            , @Param("transfer") String transfer, @Param("status") Integer status, @Param("source") String source);
}

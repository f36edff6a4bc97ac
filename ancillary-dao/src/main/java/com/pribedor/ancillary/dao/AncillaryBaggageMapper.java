package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.Baggage;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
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
     * Like find but without fareBasis, and returns a list: carry-on rows (type 1,
     * BaggageTypeEnum.Carry_on_baggage) in id order. A null transfer asks for rows without one; a
     * null cabin leaves the cabin out, else a row without a cabin serves every cabin.
     */
    @Select("<script>SELECT * FROM baggage WHERE type = 1 AND airline = #{airline} AND `from` = #{from} AND `to` = #{to}"
            + "<choose><when test='transfer != null'> AND transfer = #{transfer}</when>"
            + "<otherwise> AND (transfer IS NULL OR transfer = '')</otherwise></choose>"
            + "<if test='cabin != null'> AND (cabin IS NULL OR cabin = '' OR cabin = #{cabin})</if>"
            + " AND status = #{status} AND source = #{source} ORDER BY id</script>")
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

/*
 * Maps baggage_free_cabin rows through BaseMapper's generic methods. It adds one script query that
 * binds each requested airline as its own parameter in an IN list and returns the rows in id
 * order.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.ancillary.data.BaggageFreeCabin;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * The foreach opens and closes the parentheses itself, so the airlines list must hold at least one
 * element for the IN list to have content.
 */
public interface BaggageFreeCabinMapper extends BaseMapper<BaggageFreeCabin> {

    /**
     * Every free cabin baggage row of these airlines, whatever its status.
     */
    @Select("<script>SELECT * FROM baggage_free_cabin WHERE airline IN "
            + "<foreach collection='airlines' item='airline' open='(' separator=',' close=')'>#{airline}</foreach>"
            + " ORDER BY id</script>")
    List<BaggageFreeCabin> findListByAirline(@Param("airlines") List<String> airlines);
}

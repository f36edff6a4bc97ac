/*
 * MyBatis-Plus entity for one check_in_seat_selection row: an airline, three flags set to 1 or 0
 * for online check-in, seat selection and free seat selection, and the airline's seat-map
 * provider. Lombok generates the accessors, and chain makes each setter return the object.
 */
package com.pribedor.ancillary.data;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * <p>
 * 值机选座基础数据: what an airline offers for online check-in and seat selection.
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("check_in_seat_selection")
@ApiModel(value = "check_in_seat_selection对象", description = "值机选座基础数据")
public class CheckInSeatSelection implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the id to the database's auto-increment on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("航司")
    private String airline;

    @ApiModelProperty("支持在线值机 1是 0否")
    private Integer checkIn;

    @ApiModelProperty("支持选座 1是 0否")
    private Integer seatSelection;

    @ApiModelProperty("免费选座 1是 0否")
    private Integer freeSeatSelection;

    /**
     * The check-in service test seeds this as seats- plus the airline and looks for it in the
     * logged result.
     */
    @ApiModelProperty("座位图供应商")
    private String provider;
}

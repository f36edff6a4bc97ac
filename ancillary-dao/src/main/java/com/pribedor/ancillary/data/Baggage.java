/*
 * A MyBatis-Plus entity that maps one row of the baggage table, holding one baggage policy with
 * its route, cabin, fare basis, allowance and dimensions. Lombok generates getters, setters that
 * return this for chaining, toString, and equals/hashCode built only from this class's fields. The
 * Swagger annotations only describe fields for API documentation. The from and to columns are
 * named in backquotes because FROM is an SQL keyword and would otherwise break the generated SQL.
 */
package com.pribedor.ancillary.data;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * baggage对象
 * </p>
 *
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@TableName("baggage")
@ApiModel(value="baggage对象", description="行李政策")
public class Baggage implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

      /**
       * IdType.AUTO leaves the key to the database's auto-increment, so the id should stay null on
       * insert.
       */
      @TableId(value = "id", type = IdType.AUTO)
        private Long id;

      /**
     * 政策编号
     */
      @ApiModelProperty("政策编号")
        private String policyId;

    /**
     * 航司
     */
      @ApiModelProperty("航司")
        private String airline;

      /**
     * 起飞地
     */
      @ApiModelProperty("起飞地")
      @TableField("`from`")
        private String from;

      /**
     * 目的地
     */
      @ApiModelProperty("目的地")
      @TableField("`to`")
        private String to;

      /**
     * 中转地
     */
      @ApiModelProperty("中转地")
        private String transfer;

      /**
     * 舱位
     */
      @ApiModelProperty("舱位")
        private String cabin;

      /**
     * fareBasis
     */
      @ApiModelProperty("fareBasis")
        private String fareBasis;

      /**
     * 行李类型
     */
      @ApiModelProperty("行李类型")
        private Integer type;

      /**
     * 数据来源
     */
      @ApiModelProperty("数据来源")
        private Integer dataSources;

      /**
     * 行李计算方式：0 计件（piece）/1 计重（weighting）
     */
      @ApiModelProperty("行李计算方式：0 计件（piece）/1 计重（weighting）")
        private Integer way;

      /**
     * 币种
     */
      @ApiModelProperty("币种")
        private String currency;

      /**
     * 行李信息
     */
      @ApiModelProperty("行李信息")
        private String baggageInfo;

      /**
     * 长
     */
      @ApiModelProperty("长")
        private Long longValue;

      /**
     * 宽
     */
      @ApiModelProperty("宽")
        private Long wide;

      /**
     * 高
     */
      @ApiModelProperty("高")
        private Long high;

      /**
     * 创建时间
     */
      @ApiModelProperty("创建时间")
        private LocalDateTime createTime;

      /**
     * 更新时间
     */
      @ApiModelProperty("更新时间")
        private LocalDateTime updateTime;

      /**
     * 操作人
     */
      @ApiModelProperty("操作人")
        private String admin;

      /**
     * 状态
     */
      @ApiModelProperty("状态")
        private Integer status;

    private String source;

    /**
     * Lombok names the accessors for this field getBId and setBId.
     */
    private String bId;
    private String displayNumber;
    /**
     * Both dates are plain strings, unlike createTime, so this entity neither parses nor checks
     * their format.
     */
    private String saleDate;
    private String travelDate;
    /**
     * Each field holds its codes as one string, and nothing in this class splits it into separate
     * codes.
     */
    private String depExcludeCodes;
    private String arrExcludeCodes;
}

/*
 * Adjusts stored prices on payment bills and business orders, and counts the bills of an order,
 * through MyBatis annotations on top of the BaseMapper CRUD methods for VoucherBizOrder. Each
 * price update is guarded: its WHERE clause repeats the prices expected to be there now, so it
 * changes a row only if they have not been altered since they were read. The int returned is the
 * number of rows changed, so 0 means either no matching bill or order or a price that moved in
 * between. Both count queries read payment_bill by order_no, one over all rows and one only over
 * rows with type 1 and status 4.
 */
package com.pribedor.ancillary.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.pribedor.airytrip.entity.voucher.VoucherBizOrder;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * Prices go in as strings. updateBillPrice casts order_amount to DECIMAL(24,4) before comparing,
 * so that column is matched as a number. updateOnlyATOrderPrice checks order_price alone and also
 * overwrites pay_price and pay_currency with the gateway values.
 */
public interface VoucherBizOrderMapper extends BaseMapper<VoucherBizOrder> {

    /**
     * 根据账单ID 修改账单价格 则原始支付金额与原始订单金额
     *
     * @param billId
     * @param bizPaymentUpdatePrice
     * @param bizOriginPaymentPrice
     * @param gateWayPrice          gatewayPrice
     * @param originGateWayPrice
     * @return int
     */
    @Update("UPDATE payment_bill SET order_amount = #{gateWayPrice},original_price=#{bizPaymentUpdatePrice} WHERE bill_no = #{billId} and CAST(order_amount AS DECIMAL(24,4))=#{originGateWayPrice} and original_price=#{bizOriginPaymentPrice}")
    int updateBillPrice(@Param("billId") String billId, @Param("bizPaymentUpdatePrice") String bizPaymentUpdatePrice, @Param("bizOriginPaymentPrice") String bizOriginPaymentPrice, @Param("gateWayPrice") String gateWayPrice, @Param("originGateWayPrice") String originGateWayPrice);

    /**
     * 更新业务订单支付金额
     *
     * @param orderNo
     * @param updateOrderPrice
     * @param originOrderPrice
     * @param updatePaymentPrice
     * @param originPaymentPrice
     * @return int
     */
    @Update("UPDATE t_order_general SET order_price = #{updateOrderPrice},pay_price=#{updatePaymentPrice} WHERE order_no = #{orderNo} and order_price=#{originOrderPrice} and pay_price=#{originPaymentPrice}")
    int updateATOrderPrice(@Param("orderNo") String orderNo, @Param("updateOrderPrice") String updateOrderPrice, @Param("originOrderPrice") String originOrderPrice, @Param("updatePaymentPrice") String updatePaymentPrice, @Param("originPaymentPrice") String originPaymentPrice);

    /**
     * 更新业务订单支付金额,支付方金额的是gateway金额
     *
     * @param orderNo
     * @param updateOrderPrice
     * @param originOrderPrice
     * @param gatewayPrice
     * @param gatewayCurrency
     * @return int
     */
    @Update("UPDATE t_order_general SET order_price = #{updateOrderPrice},pay_price=#{gatewayPrice},pay_currency=#{gatewayCurrency} WHERE order_no = #{orderNo} and order_price=#{originOrderPrice}")
    int updateOnlyATOrderPrice(@Param("orderNo") String orderNo, @Param("updateOrderPrice") String updateOrderPrice, @Param("originOrderPrice") String originOrderPrice, @Param("gatewayPrice") String gatewayPrice, @Param("gatewayCurrency") String gatewayCurrency);

    /**
     * 查询账单支付数量
     *
     * @param orderNo
     * @return
     */
    @Select("select count(1) from payment_bill where order_no=#{orderNo} ")
    public int findBillOrderCount(@Param("orderNo") String orderNo);
    /**
     * 查询支付成功且有效账单数量
     *
     * @param orderNo
     * @return
     */
    @Select("SELECT count(1) FROM payment_bill WHERE order_no=#{orderNo} AND type = 1 AND status = 4 ")
    public int findPaySuccessBillOrderCount(@Param("orderNo") String orderNo);
}

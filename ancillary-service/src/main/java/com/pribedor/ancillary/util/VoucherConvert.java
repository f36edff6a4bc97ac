/*
 * Declares MapStruct conversions between voucher entities and their Box DTOs, and from the
 * create-voucher request to its database request type. MapStruct generates the implementation,
 * which is reached through INSTANCE.
 */
package com.pribedor.ancillary.util;

import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.entity.voucher.VoucherBizOrder;
import com.pribedor.ancillary.dto.DBCreateVoucherRequest;
import com.pribedor.ancillary.model.dto.voucher.VoucherBizOrderBox;
import com.pribedor.ancillary.model.dto.voucher.VoucherBox;
import com.pribedor.ancillary.model.req.CreateVoucherRequest;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.control.DeepClone;
import org.mapstruct.factory.Mappers;

/**
 * With DeepClone, the generated code copies nested objects into new instances instead of sharing
 * references between source and target.
 */
@Mapper(mappingControl = DeepClone.class)
public interface VoucherConvert {

    VoucherConvert INSTANCE = Mappers.getMapper(VoucherConvert.class);

    VoucherBox to(Voucher voucher);

    Voucher to(VoucherBox voucherBox);

    /**
     * The generated list method maps each element with the single Voucher-to-VoucherBox method.
     */
    List<VoucherBox> to(List<Voucher> vouchers);

    VoucherBizOrder to(VoucherBizOrderBox voucherBizOrderBox);

    VoucherBizOrderBox to(VoucherBizOrder voucherBizOrder);

    DBCreateVoucherRequest to(CreateVoucherRequest createVoucherRequest);
}

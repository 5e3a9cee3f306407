package com.britevan.imjmessage;

import androidx.databinding.MergedDataBinderMapper;

/**
 * Mapper of a module that has no data-binding layouts in this program: it maps nothing.
 */
public class IMessageDataBinderMapper extends MergedDataBinderMapper {
}

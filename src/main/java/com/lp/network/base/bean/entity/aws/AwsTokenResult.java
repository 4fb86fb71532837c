package com.lp.network.base.bean.entity.aws;

/**
 * Has no fields: no caller reads this answer's data.
 */
public class AwsTokenResult {
}

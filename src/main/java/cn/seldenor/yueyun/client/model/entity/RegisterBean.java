package cn.seldenor.yueyun.client.model.entity;

/**
 * 只带 succeed / error_desc 的返回（发送验证码、设置地址、反馈、提现等）
 */
public class RegisterBean extends BaseEntity {
}

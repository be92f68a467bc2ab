package com.seltano.clock.vip;

import java.util.List;

import obrora.ListUtils;

/**
 * Stateless holder of fixed plan data, shared through INSTANCE.
 */
public final class VipPlanRepository {
    public static final VipPlanRepository INSTANCE = new VipPlanRepository();

    private VipPlanRepository() {
    }

    /**
     * A new list is built on every call. The lifetime
     * plan passes null for its duration. The price notes are fixed text, so they must be edited by
     * hand when the numbers change.
     */
    public final List<VipPlan> plans() {
        return ListUtils.asList(new VipPlan[]{
                new VipPlan(
                        "vip_month",
                        "月卡",
                        "灵活体验",
                        1200,
                        1800,
                        31,
                        "适合短期专注冲刺",
                        false
                ),
                new VipPlan(
                        "vip_year",
                        "年卡",
                        "推荐",
                        6800,
                        12800,
                        365,
                        "折合每月不到 6 元",
                        true
                ),
                new VipPlan(
                        "vip_lifetime",
                        "永久",
                        "一次开通",
                        12800,
                        19800,
                        null,
                        "长期使用最省心",
                        false
                )
        });
    }

    /**
     * Fixed benefit labels, rebuilt on each call.
     */
    public final List<String> benefits() {
        return ListUtils.asList(new String[]{
                "全局免广告",
                "主题与壁纸畅用",
                "白噪音高级音色",
                "专注统计与趋势",
                "未来会员功能"
        });
    }
}

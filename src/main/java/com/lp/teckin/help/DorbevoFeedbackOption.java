package com.lp.teckin.help;

import com.lp.network.base.bean.entity.FeedbackProduct;
import com.lp.network.base.bean.entity.FeedbackType;

import java.util.List;

/**
 * What the feedback screen offers to choose from: the feedback types and the products, as the
 * backend lists them.
 */
public class DorbevoFeedbackOption {
    private final List<FeedbackType> feedbackTypes;
    private final List<FeedbackProduct> feedbackProducts;

    public DorbevoFeedbackOption(List<FeedbackType> feedbackTypes, List<FeedbackProduct> feedbackProducts) {
        this.feedbackTypes = feedbackTypes;
        this.feedbackProducts = feedbackProducts;
    }

    public List<FeedbackType> getFeedbackTypes() {
        return feedbackTypes;
    }

    public List<FeedbackProduct> getFeedbackProducts() {
        return feedbackProducts;
    }
}

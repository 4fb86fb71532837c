/*
 * Packs a feedback type id, a product id, a contact email, text content and an image string into a
 * public Body.
 */
package com.lp.network.base.bean.request;

public class PostFeedbackRequest {

    /**
     * image is taken as a single String and stored as is, with no checks on any argument.
     */
    public PostFeedbackRequest(int type_id, int product_id, String email, String content,String image) {
        body = new Body();
        body.type_id = type_id;
        body.product_id = product_id;
        body.email = email;
        body.content = content;
        body.image = image;
    }

    public Body body;

    public class Body {
        public int type_id;
        public int product_id;
        public String email;
        public String content;
        public String image;
    }
}
